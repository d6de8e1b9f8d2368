package rx.subjects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.internal.operators.NotificationLite;
import rx.subscriptions.Subscriptions;

/**
 * Holds the subject's observers as an immutable State swapped by compare-and-set, so emitting
 * threads read a snapshot array without locking.
 */
final class SubjectSubscriptionManager<T> extends AtomicReference<SubjectSubscriptionManager.State<T>> implements Observable.OnSubscribe {
    // whether new subscribers are still accepted
    boolean active;
    // latest value stored by the subject
    volatile Object latest;

    @Override
    public void call(Object obj) {
        // The raw Object is cast to Subscriber; anything else fails here with ClassCastException.
        call((Subscriber) obj);
    }

    /**
     * Immutable snapshot: add and remove build new arrays, so an array handed to an emitter never
     * changes underneath it.
     */
    protected static final class State<T> {
        /**
         * Shared empty array, also returned to callers when there is nothing to notify.
         */
        static final SubjectObserver[] NO_OBSERVERS = new SubjectObserver[0];
        // empty, not terminated state
        static final State EMPTY = new State(false, NO_OBSERVERS);
        // terminated state
        static final State TERMINATED = new State(true, NO_OBSERVERS);
        // current observers
        final SubjectObserver[] observers;
        // whether the subject has terminated
        final boolean terminated;

        public State(boolean terminated, SubjectObserver[] observers) {
            this.terminated = terminated;
            this.observers = observers;
        }

        // returns a copy of this state with the observer appended
        public State add(SubjectObserver observer) {
            int length = this.observers.length;
            SubjectObserver[] result = new SubjectObserver[length + 1];
            System.arraycopy(this.observers, 0, result, 0, length);
            result[length] = observer;
            return new State(this.terminated, result);
        }

        // returns a copy of this state without the observer, or this state if it is not present
        public State remove(SubjectObserver observer) {
            int len = this.observers.length;
            // A lone matching observer needs no copying and maps to the shared empty state.
            if (len != 1 || this.observers[0] != observer) {
                if (len == 0) {
                    return this;
                }
                SubjectObserver[] remaining = new SubjectObserver[len - 1];
                int count = 0;
                for (int i = 0; i < len; i++) {
                    SubjectObserver o = this.observers[i];
                    if (o != observer) {
                        // Every element so far differed, so the observer is absent; e.g. with
                        // length 3, two copies fill the array of 2 and a third mismatch lands
                        // here.
                        if (count == remaining.length) {
                            return this;
                        }
                        remaining[count] = o;
                        count++;
                    }
                }
                // Reached only when every slot held this same observer.
                if (count == 0) {
                    return EMPTY;
                }
                SubjectObserver[] shrinkTo = remaining;
                // Duplicates of the observer leave the array short, so it is trimmed to the real
                // count.
                if (count < remaining.length) {
                    shrinkTo = new SubjectObserver[count];
                    System.arraycopy(remaining, 0, shrinkTo, 0, count);
                }
                return new State(this.terminated, shrinkTo);
            }
            return EMPTY;
        }
    }

    public SubjectSubscriptionManager() {
        super(State.EMPTY);
        this.active = true;
    }

    /**
     * The unsubscribe hook is registered before adding, and the check after adding catches an
     * unsubscribe that ran before the observer was in the array.
     */
    public void call(final Subscriber<? super T> child) {
        final SubjectObserver<T> bo = new SubjectObserver<>(child);
        addUnsubscriber(child, bo);
        this.onStart.call(bo);
        // The hook may have run while the observer was not yet added and removed nothing, so the
        // removal is repeated here.
        if (!child.isUnsubscribed() && add(bo) && child.isUnsubscribed()) {
            remove(bo);
        }
    }

    // removes the observer once the child unsubscribes
    void addUnsubscriber(Subscriber<? super T> child, final SubjectObserver<T> bo) {
        child.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                SubjectSubscriptionManager.this.remove(bo);
            }
        }));
    }

    // called before the observer is added
    Action1<SubjectObserver<T>> onStart = Actions.empty();
    // called after the observer was added
    Action1<SubjectObserver<T>> onAdded = Actions.empty();
    // called when the subject has already terminated
    Action1<SubjectObserver<T>> onTerminated = Actions.empty();
    public final NotificationLite<T> nl = NotificationLite.instance();

    Object getLatest() {
        return this.latest;
    }

    void setLatest(Object value) {
        this.latest = value;
    }

    // the current observers
    SubjectObserver<T>[] observers() {
        return ((State) get()).observers;
    }

    /**
     * Retries until the copy with the observer is swapped in; once terminated, the observer is
     * never added and onTerminated is called instead.
     */
    boolean add(SubjectObserver<T> bo) {
        State oldState;
        do {
            oldState = (State) get();
            if (oldState.terminated) {
                this.onTerminated.call(bo);
                return false;
            }
        } while (!compareAndSet(oldState, oldState.add(bo)));
        // Runs only after a successful add.
        this.onAdded.call(bo);
        return true;
    }

    /**
     * Does nothing after termination or when the observer is absent.
     */
    void remove(SubjectObserver<T> bo) {
        State oldState;
        State newState;
        do {
            oldState = (State) get();
            if (oldState.terminated) {
                return;
            }
            newState = oldState.remove(bo);
            if (newState == oldState) {
                return;
            }
        } while (!compareAndSet(oldState, newState));
    }

    /**
     * Stores the value before reading the observers, so a subscriber added after the read can
     * still see it through the stored value.
     */
    SubjectObserver<T>[] next(Object n) {
        setLatest(n);
        State<T> state = (State) get();
        return state.observers;
    }

    /**
     * Stores the terminal value and stops accepting subscribers. getAndSet hands the observer
     * array to one caller only; a later call gets the empty array.
     */
    SubjectObserver<T>[] terminate(Object n) {
        setLatest(n);
        this.active = false;
        return get().terminated ? State.NO_OBSERVERS : getAndSet(State.TERMINATED).observers;
    }

    /**
     * Wraps one subscriber and serializes the initial replay against live emissions.
     */
    protected static final class SubjectObserver<T> implements Observer<T> {
        // values queued while another emission is in progress
        List<Object> queue;
        final Subscriber<? super T> actual;
        // whether an emission loop is running
        boolean emitting = false;
        // whether nothing has been emitted yet
        boolean first = true;
        // whether values may be emitted directly without locking
        boolean fastPath = false;

        public SubjectObserver(Subscriber<? super T> s) {
            this.actual = s;
        }

        /**
         * Once fastPath is set, values go straight to the subscriber. Until then, a value arriving during
         * a running replay is queued.
         */
        void emitNext(Object n, NotificationLite<T> notificationLite) {
            if (!this.fastPath) {
                synchronized (this) {
                    // Marks that something was emitted, so emitFirst will not replay a stale value
                    // afterwards.
                    this.first = false;
                    if (this.emitting) {
                        if (this.queue == null) {
                            this.queue = new ArrayList<>();
                        }
                        this.queue.add(n);
                        return;
                    }
                    this.fastPath = true;
                }
            }
            notificationLite.accept(this.actual, n);
        }

        /**
         * Replays n only if nothing has been emitted yet and no loop is running. emitting is set while
         * replaying, so a concurrent emitNext queues instead.
         */
        void emitFirst(Object n, NotificationLite<T> notificationLite) {
            synchronized (this) {
                if (!this.first || this.emitting) {
                    return;
                }
                this.first = false;
                this.emitting = n != null;
            }
            if (n != null) {
                emitLoop(null, n, notificationLite);
            }
        }

        /**
         * Null means no value and is skipped.
         */
        void accept(Object n, NotificationLite<T> notificationLite) {
            if (n != null) {
                notificationLite.accept(this.actual, n);
            }
        }

        // emits the given values and then drains the queue until it is empty
        void emitLoop(List<Object> list, Object n, NotificationLite<T> notificationLite) {
            boolean shouldPollLatest = true;
            boolean complete = false;
            try {
                while (true) {
                    if (list != null) {
                        for (Object o : list) {
                            accept(o, notificationLite);
                        }
                    }
                    if (shouldPollLatest) {
                        accept(n, notificationLite);
                        shouldPollLatest = false;
                    }
                    // Taking and clearing the queue under the lock means each queued value is
                    // drained exactly once.
                    synchronized (this) {
                        list = this.queue;
                        this.queue = null;
                        if (list == null) {
                            this.emitting = false;
                            complete = true;
                            return;
                        }
                    }
                }
            } finally {
                // If the subscriber throws, emitting is still cleared so later values are not queued
                // forever.
                if (!complete) {
                    synchronized (this) {
                        this.emitting = false;
                    }
                }
            }
        }

        @Override
        public void onNext(T t) {
            this.actual.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            this.actual.onError(e);
        }

        @Override
        public void onCompleted() {
            this.actual.onCompleted();
        }
    }
}
