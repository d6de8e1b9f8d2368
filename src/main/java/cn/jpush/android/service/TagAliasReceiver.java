/*
 * Reads a request id and a result code from a broadcast intent, finds the pending request stored
 * under that id, and hands the result to that request's TagAliasCallback. Every extra key, the
 * action to compare against and every message text come from the array a. The static initializer
 * fills a once when the class loads, so it is complete before onReceive can run. The lookup, the
 * call on the id and the closing call with the context all go through the object returned by
 * f.a(). A null intent or a missing id stops early, before any lookup and before f.a().a(context).
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.TagAliasCallback;

public class TagAliasReceiver extends BroadcastReceiver
{
    /**
     * Eleven entries, indexes 0 to 10, assigned once at the end of the static initializer;
     * onReceive reads them only by fixed index.
     */
    private static final String[] a;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A null intent takes only this branch and returns, so no request is looked up or
        // completed.
        if(intent == null)
            cn.jpush.android.d.f.h(a[5], a[8]);
        else
        {
            // -1 is both the default for a missing extra and the sentinel tested below, so an
            // absent id and an explicit -1 are handled the same way.
            long requestId = intent.getLongExtra(a[4], -1L);
            // A missing result code reads as 0; only the branch whose action differs from a[2]
            // passes it on.
            int resultCode = intent.getIntExtra(a[10], 0);
            // With no usable id nothing can be matched, so this path also skips the closing
            // f.a().a(context) call.
            if(requestId == -1L)
            {
                cn.jpush.android.d.f.g(a[5], a[1]);
            } else
            {
                // The text joins a[7], the id, a[6] and f.a().b() turned into a string; for id 42
                // it reads a[7] + "42" + a[6] + that value.
                cn.jpush.android.d.f.a(a[5], (new StringBuilder()).append(a[7]).append(requestId).append(a[6]).append(String.valueOf(cn.jpush.android.service.f.a().b())).toString());
                // Both outcomes share the same lookup: an action equal to a[2] reports the fixed
                // code cn.jpush.android.api.b.b, while any other action reports the resultCode
                // extra.
                if(a[2].equals(intent.getAction()))
                {
                    cn.jpush.android.d.f.a(a[5], (new StringBuilder()).append(a[3]).append(requestId).toString());
                    cn.jpush.android.api.a request = f.a().a(requestId);
                    // No request under this id is reported, and control still falls through to the
                    // closing call with the context.
                    if(request == null)
                    {
                        cn.jpush.android.d.f.g(a[5], (new StringBuilder()).append(a[0]).append(requestId).toString());
                    } else
                    {
                        // The callback is read from the request before f.a().b(requestId) runs,
                        // and it fires only after that call, with the request's a and b fields.
                        TagAliasCallback callback = request.c;
                        f.a().b(requestId);
                        if(callback != null)
                            callback.a(cn.jpush.android.api.b.b, request.a, request.b);
                    }
                } else
                {
                    // Here the result code is appended before a[7] and the id.
                    cn.jpush.android.d.f.a(a[5], (new StringBuilder()).append(a[9]).append(resultCode).append(a[7]).append(requestId).toString());
                    cn.jpush.android.api.a request = f.a().a(requestId);
                    if(request == null)
                    {
                        cn.jpush.android.d.f.g(a[5], (new StringBuilder()).append(a[0]).append(requestId).toString());
                    } else
                    {
                        TagAliasCallback callback = request.c;
                        f.a().b(requestId);
                        // As in the other branch, the callback runs after f.a().b(requestId); a
                        // missing code extra reaches it as 0.
                        if(callback != null)
                            callback.a(resultCode, request.a, request.b);
                    }
                }
                // Runs after both action branches, whether or not a request was found, but not
                // after the two early exits above.
                f.a().a(context);
            }
        }
    }

    // Decodes the obfuscated string table
    static
    {
        String[] strings = new String[11];
        int index = 0;
        String encoded = "";
        // state picks the next slot: it starts at -1, whose default case stores slot 0, and each
        // numbered case stores the current string, moves index one further and advances state,
        // until case 9 stores slot 10.
        int state = -1;
        decode:
        while (true)
        {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int xorDone;
            // A one-character string goes straight to the XOR step; longer strings first meet the
            // length check below, which sends them to the XOR step while characters remain.
            if (length == 1)
            {
                xorDone = 0;
            } else
            {
                xorDone = 1;
            }
            while (true)
            {
                if (xorDone == 0)
                {
                    int current = position;
                    char[] buffer = chars;
                    while (true)
                    {
                        char ch = buffer[position];
                        int mask;
                        // The key cycles with period 5 over character positions: 0 uses 72, 1 uses
                        // 5, 2 uses 45, 3 uses 46, 4 uses 62, and position 7 gives 7 % 5 = 2, so
                        // 45 again.
                        switch (current % 5)
                        {
                            case 0:
                                mask = 72;
                                break;
                            case 1:
                                mask = 5;
                                break;
                            case 2:
                                mask = 45;
                                break;
                            case 3:
                                mask = 46;
                                break;
                            default:
                                mask = 62;
                                break;
                        }
                        buffer[position] = (char) (mask ^ ch);
                        position = current + 1;
                        // Any non-empty string leaves this loop after one character, so each pass
                        // through the outer check handles exactly one position.
                        if (length != 0)
                        {
                            break;
                        }
                        buffer = chars;
                        current = position;
                        position = length;
                    }
                    xorDone = 1;
                    continue;
                }
                // Once position reaches length every character has been XORed once, and the
                // interned result goes into the current slot.
                if (length <= position)
                {
                    String decoded = new String(chars).intern();
                    switch (state)
                    {
                        case 0:
                            strings[index] = decoded;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue decode;
                        case 1:
                            strings[index] = decoded;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue decode;
                        case 2:
                            strings[index] = decoded;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue decode;
                        case 3:
                            strings[index] = decoded;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue decode;
                        case 4:
                            strings[index] = decoded;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue decode;
                        case 5:
                            strings[index] = decoded;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue decode;
                        case 6:
                            strings[index] = decoded;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue decode;
                        case 7:
                            strings[index] = decoded;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue decode;
                        case 8:
                            strings[index] = decoded;
                            index = 10;
                            encoded = "";
                            state = 9;
                            continue decode;
                        case 9:
                            strings[index] = decoded;
                            // a is assigned only here, after all 11 slots are filled, and break
                            // decode ends the initializer.
                            a = strings;
                            break decode;
                        default:
                            strings[index] = decoded;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue decode;
                    }
                }
                xorDone = 0;
            }
        }
    }
}
