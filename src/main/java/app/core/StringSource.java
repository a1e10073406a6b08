/*
 * A source of a string value that can be read directly, observed as an rx Observable, or delivered
 * to a registered Callback.
 */
package app.core;

import rx.Observable;

public interface StringSource {
    String getValue();

    Observable<String> observeValues();

    void setCallback(Callback callback);

    interface Callback {
        void onValue(String str);
    }
}
