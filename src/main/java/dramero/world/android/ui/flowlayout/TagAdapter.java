/*
 * Base adapter that supplies tag data and views to a TagFlowLayout and receives selection
 * callbacks, which by default only log. The data stays in the list given to the constructor.
 * replaceData refills that same list in place and, when a listener is set, clears the layout's
 * selection and resets it.
 */
package dramero.world.android.ui.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;

import app.core.ImageCodecUtils;

public abstract class TagAdapter<T> {

    public List<T> mTagDatas;
    public OnDataChangeListener mOnDataChangeListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    @Deprecated
    public HashSet<Integer> mCheckedPosList = new HashSet<>();

    public interface OnDataChangeListener {
    }

    /**
     * 获取view
     *
     * @param parent  FlowLayout的容器
     * @param object data参数
     * @return view
     */
    public abstract View createView(TagFlowLayout parent, Object object);

    /**
     * 被选中之后回调
     */
    public void onSelected(int position, View view) {
        ImageCodecUtils.logDebug("taglog", "onSelected " + position);
    }

    /**
     * 不被选中之后取消显示处理
     */
    public void onUnselected(int position, View view) {
        ImageCodecUtils.logDebug("taglog", "unSelected " + position);
    }

    public final void replaceData(List<T> datas) {
        // The list passed to the constructor is emptied too, and datas must not be that same list,
        // or the clear would leave nothing to add.
        mTagDatas.clear();
        mTagDatas.addAll(datas);
        if (mOnDataChangeListener != null) {
            // The listener must be the TagFlowLayout itself; any other implementation fails this
            // cast.
            TagFlowLayout layout = (TagFlowLayout) mOnDataChangeListener;
            layout.selection.clear();
            layout.reset();
        }
    }

    public final T getItem(int position){
        // Out-of-range positions throw from the list.
        return mTagDatas.get(position);
    }

    public boolean isPreselected(Object object){
        // By default no tag starts selected.
        return false;
    }

}
