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
    boolean b;
    // latest value stored by the subject
    volatile Object a;

    @Override
    public void call(Object obj) {
        // The raw Object is cast to Subscriber; anything else fails here with ClassCastException.
        a((Subscriber) obj);
    }

    /**
     * Immutable snapshot: add and remove build new arrays, so an array handed to an emitter never
     * changes underneath it.
     */
    protected static final class State<T> {
        /**
         * Shared empty array, also returned to callers when there is nothing to notify.
         */
        static final SubjectObserver[] c = new SubjectObserver[0];
        // empty, not terminated state
        static final State e = new State(false, c);
        // terminated state
        static final State d = new State(true, c);
        // current observers
        final SubjectObserver[] b;
        // whether the subject has terminated
        final boolean a;

        public State(boolean terminated, SubjectObserver[] observers) {
            this.a = terminated;
            this.b = observers;
        }

        // returns a copy of this state with the observer appended
        public State a(SubjectObserver observer) {
            int length = this.b.length;
            SubjectObserver[] result = new SubjectObserver[length + 1];
            System.arraycopy(this.b, 0, result, 0, length);
            result[length] = observer;
            return new State(this.a, result);
        }

        // returns a copy of this state without the observer, or this state if it is not present
        public State b(SubjectObserver observer) {
            int len = this.b.length;
            // A lone matching observer needs no copying and maps to the shared empty state.
            if (len != 1 || this.b[0] != observer) {
                if (len == 0) {
                    return this;
                }
                SubjectObserver[] remaining = new SubjectObserver[len - 1];
                int count = 0;
                for (int i = 0; i < len; i++) {
                    SubjectObserver o = this.b[i];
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
                    return e;
                }
                SubjectObserver[] shrinkTo = remaining;
                // Duplicates of the observer leave the array short, so it is trimmed to the real
                // count.
                if (count < remaining.length) {
                    shrinkTo = new SubjectObserver[count];
                    System.arraycopy(remaining, 0, shrinkTo, 0, count);
                }
                return new State(this.a, shrinkTo);
            }
            return e;
        }
    }

    public SubjectSubscriptionManager() {
        super(State.e);
        this.b = true;
    }

    /**
     * The unsubscribe hook is registered before adding, and the check after adding catches an
     * unsubscribe that ran before the observer was in the array.
     */
    public void a(final Subscriber<? super T> child) {
        final SubjectObserver<T> bo = new SubjectObserver<>(child);
        a(child, bo);
        this.c.call(bo);
        // The hook may have run while the observer was not yet added and removed nothing, so the
        // removal is repeated here.
        if (!child.isUnsubscribed() && a(bo) && child.isUnsubscribed()) {
            b(bo);
        }
    }

    // removes the observer once the child unsubscribes
    void a(Subscriber<? super T> child, final SubjectObserver<T> bo) {
        child.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                SubjectSubscriptionManager.this.b(bo);
            }
        }));
    }

    // called before the observer is added
    Action1<SubjectObserver<T>> c = Actions.empty();
    // called after the observer was added
    Action1<SubjectObserver<T>> d = Actions.empty();
    // called when the subject has already terminated
    Action1<SubjectObserver<T>> e = Actions.empty();
    public final NotificationLite<T> f = NotificationLite.instance();

    Object a() {
        return this.a;
    }

    void a(Object value) {
        this.a = value;
    }

    /**
     * Retries until the copy with the observer is swapped in; once terminated, the observer is
     * never added and e is called instead.
     */
    boolean a(SubjectObserver<T> bo) {
        State oldState;
        do {
            oldState = (State) get();
            if (oldState.a) {
                this.e.call(bo);
                return false;
            }
        } while (!compareAndSet(oldState, oldState.a(bo)));
        // Runs only after a successful add.
        this.d.call(bo);
        return true;
    }

    /**
     * Does nothing after termination or when the observer is absent.
     */
    void b(SubjectObserver<T> bo) {
        State oldState;
        State newState;
        do {
            oldState = (State) get();
            if (oldState.a) {
                return;
            }
            newState = oldState.b(bo);
            if (newState == oldState) {
                return;
            }
        } while (!compareAndSet(oldState, newState));
    }

    /**
     * Stores the value before reading the observers, so a subscriber added after the read can
     * still see it through the stored value.
     */
    SubjectObserver<T>[] b(Object n) {
        a(n);
        State<T> state = (State) get();
        return state.b;
    }

    /**
     * Stores the terminal value and stops accepting subscribers. getAndSet hands the observer
     * array to one caller only; a later call gets the empty array.
     */
    SubjectObserver<T>[] c(Object n) {
        a(n);
        this.b = false;
        return ((State) get()).a ? State.c : ((State) getAndSet(State.d)).b;
    }

    /**
     * Wraps one subscriber and serializes the initial replay against live emissions.
     */
    protected static final class SubjectObserver<T> implements Observer<T> {
        // values queued while another emission is in progress
        List<Object> d;
        final Subscriber<? super T> a;
        // whether an emission loop is running
        boolean c = false;
        // whether nothing has been emitted yet
        boolean b = true;
        // whether values may be emitted directly without locking
        boolean e = false;

        public SubjectObserver(Subscriber<? super T> s) {
            this.a = s;
        }

        /**
         * Once e is set, values go straight to the subscriber. Until then, a value arriving during
         * a running replay is queued.
         */
        void a(Object n, NotificationLite<T> notificationLite) {
            if (!this.e) {
                synchronized (this) {
                    // Marks that something was emitted, so b will not replay a stale value
                    // afterwards.
                    this.b = false;
                    if (this.c) {
                        if (this.d == null) {
                            this.d = new ArrayList<>();
                        }
                        this.d.add(n);
                        return;
                    }
                    this.e = true;
                }
            }
            notificationLite.accept(this.a, n);
        }

        /**
         * Replays n only if nothing has been emitted yet and no loop is running. c is set while
         * replaying, so a concurrent a queues instead.
         */
        void b(Object n, NotificationLite<T> notificationLite) {
            synchronized (this) {
                if (!this.b || this.c) {
                    return;
                }
                this.b = false;
                this.c = n != null;
            }
            if (n != null) {
                a(null, n, notificationLite);
            }
        }

        /**
         * Null means no value and is skipped.
         */
        void c(Object n, NotificationLite<T> notificationLite) {
            if (n != null) {
                notificationLite.accept(this.a, n);
            }
        }

        // emits the given values and then drains the queue until it is empty
        void a(List<Object> list, Object n, NotificationLite<T> notificationLite) {
            boolean shouldPollLatest = true;
            boolean complete = false;
            try {
                while (true) {
                    if (list != null) {
                        for (Object o : list) {
                            c(o, notificationLite);
                        }
                    }
                    if (shouldPollLatest) {
                        c(n, notificationLite);
                        shouldPollLatest = false;
                    }
                    // Taking and clearing the queue under the lock means each queued value is
                    // drained exactly once.
                    synchronized (this) {
                        list = this.d;
                        this.d = null;
                        if (list == null) {
                            this.c = false;
                            complete = true;
                            return;
                        }
                    }
                }
            } finally {
                // If the subscriber throws, c is still cleared so later values are not queued
                // forever.
                if (!complete) {
                    synchronized (this) {
                        this.c = false;
                    }
                }
            }
        }

        @Override
        public void onNext(T t) {
            this.a.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            this.a.onError(e);
        }

        @Override
        public void onCompleted() {
            this.a.onCompleted();
        }
    }
}
