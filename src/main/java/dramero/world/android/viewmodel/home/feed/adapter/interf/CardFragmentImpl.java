/*
 * Declares one generic callback that hands a value of type T to its implementer.
 */
package dramero.world.android.viewmodel.home.feed.adapter.interf;

public interface CardFragmentImpl<T> {

    void initCardFragmentData(T t);
}
