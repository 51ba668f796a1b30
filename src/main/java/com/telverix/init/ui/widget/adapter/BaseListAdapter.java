/*
 * Keeps the item list behind a list adapter together with a load state of loading, error, empty or
 * normal, starting at loading. Subclasses supply load, isBackwardLoadEnable and getView. insert
 * and append add items under a shared lock, optionally dropping any item that compare() matches to
 * one already held, then recompute the state from the list size and notify observers. notifyError
 * stores the error and sets the error state, and clear empties the list. getEmptyViewType and
 * getEmptyView turn the state into a view type and an inflated layout while the list has no items.
 */
package com.telverix.init.ui.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.VolleyError;
import com.dramerel.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表数据结构类
 * 1. 实现列表数据存储
 * 2. 缺省实现空数据显示View,可实现空数据请求
 *
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Static, so this one lock object is shared by every adapter instance, not just this one.
     */
    private static final Object lock = new Object();
    protected VolleyError error;
    protected final Context context;
    private List<T> mItems = new ArrayList<>();   //此处应该采用Queue
    /**
     * Only refreshCurrentState, clear and notifyError change this value afterwards.
     */
    protected int currentState = DataState.LOADING;
    /**
     * When true, each add scans the whole list with compare() and skips an incoming item that
     * matches any held one, which costs one full pass per item.
     */
    private Boolean isItemUnDuplicate = false;//默认允许数据重复


    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, Boolean isItemUnDuplicate) {
        this(context);
        this.isItemUnDuplicate = isItemUnDuplicate;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * 单条数据插入
     */
    public final synchronized void insert(int index, final T item) {
        if (item != null) {
            synchronized (lock) {
                if (isItemUnDuplicate) {
                    int i, count = mItems.size();
                    for (i = 0; i < count; i++) {
                        if (compare(item, mItems.get(i))) {
                            break;
                        }
                    }
                    // i reaches count only when no held item matched; for example, with list [a,
                    // b], item b breaks at i = 1 and nothing is added.
                    if (i >= count) {
                        // index must lie between 0 and size, or ArrayList throws
                        // IndexOutOfBoundsException.
                        mItems.add(index, item);
                    }
                } else {
                    mItems.add(index, item);
                }
            }
            //在添加数据后适当更改DataState状态
            refreshCurrentState();
            notifyDataSetChanged();
        }
    }

    /**
     * 批量插入
     */
    public final void insert(int index, final Collection<? extends T> items) {
        synchronized (lock) {
            // A null or empty collection adds nothing, yet the state is still recomputed below, so
            // such a call on a LOADING adapter with no items turns it EMPTY.
            if (null != items && !items.isEmpty()) {
                if (isItemUnDuplicate) {
                    for (T item : items) {
                        // count is read again for each incoming item, so a repeat inside the batch
                        // is also dropped once its first copy has been added.
                        int count = mItems.size(), i;
                        for (i = 0; i < count; i++) {
                            final T t = mItems.get(i);
                            if (compare(item, t)) {
                                break;
                            }
                        }
                        if (i >= count) {
                            // index advances only for items actually added, so kept items stay in
                            // collection order; inserting [x, y (duplicate), z] at 2 puts x at 2
                            // and z at 3.
                            mItems.add(index++, item);
                        }
                    }
                } else {
                    mItems.addAll(index, items);
                }
            }
        }
        refreshCurrentState();
        notifyDataSetChanged();
    }

    /**
     * 在列表尾部增加
     *
     * @param items
     */
    public final synchronized void append(Collection<? extends T> items) {
        if (items != null && !items.isEmpty()) {
            synchronized (lock) {
                if (isItemUnDuplicate) {
                    for (T item : items) {
                        int i, count = mItems.size();
                        for (i = 0; i < count; i++) {
                            final T t = mItems.get(i);
                            if (compare(item, t)) {
                                break;
                            }
                        }
                        if (i >= count) {
                            mItems.add(item);
                        }
                    }
                } else { //允许数据重复
                    mItems.addAll(items);
                }
            }
        }
        refreshCurrentState();
        notifyDataSetChanged();
    }

    /**
     * 列表尾部增加单条数据
     *
     * @param t
     */
    public final synchronized void append(final T t) {
        // Unlike the collection overloads, a null item returns early without touching the state or
        // notifying.
        if (null != t) {
            synchronized (lock) {
                if (isItemUnDuplicate) {
                    int i, count = mItems.size();
                    for (i = 0; i < count; i++) {
                        if (compare(t, mItems.get(i))) {
                            break;
                        }
                    }
                    if (i >= count) {
                        mItems.add(t);
                    }
                } else {
                    mItems.add(t);
                }
            }
            refreshCurrentState();
            notifyDataSetChanged();
        }
    }

    public interface DataState {
        int LOADING = 0;// 正在加载
        int ERROR = 1; // 加载错误
        int EMPTY = 2; // 加载成功但是数据为空
        int NORMAL = 3;//加载成功但是数据不为空
    }


    /**
     * 更改当前DataState状态
     */
    private void refreshCurrentState() {
        // The result depends on size alone, so any add or insert replaces a LOADING or ERROR state
        // with NORMAL or EMPTY.
        if (mItems.size() > 0) {
            currentState = DataState.NORMAL;
        } else {
            currentState = DataState.EMPTY;
        }
    }


    /**
     * 请求加载数据，由子类实现
     */
    public abstract void load(final boolean requestFuture, final boolean requestPast);

    /**
     * 往前请求数据(允许重写此方法)
     */
    public boolean isForwardLoadEnable() {
        //by default return false
        return false;
    }

    /**
     * 往后请求数据
     */
    public abstract boolean isBackwardLoadEnable();

    /**
     * 判断数据是否正在加载
     */
    public boolean isLoading() {
        boolean loadingState = false;
        if (currentState == DataState.LOADING) {
            loadingState = true;
        }
        return loadingState;
    }

    /**
     * 清空数据
     */
    public void clear() {
        synchronized (lock) {
            mItems.clear();
            // This sets EMPTY rather than LOADING, so getEmptyView shows the no-data layout until
            // items or an error arrive.
            currentState = DataState.EMPTY;
            notifyDataSetChanged();
        }
    }

    /**
     * 子类可重写实现比较逻辑
     *
     * @return true：两项相同
     */
    protected boolean compare(T item1, T item2) {
        boolean flag = false;
        // A null on either side counts as different, so null entries never match under
        // de-duplication.
        if (item1 != null && item2 != null) {
            if (item1.equals(item2)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 数据添加错误方法调用
     */
    public void notifyError(final VolleyError error) {
        this.error = error;
        // The list is left as it is; while it still holds items, getEmptyViewType returns -1
        // despite the ERROR state.
        currentState = DataState.ERROR;
        notifyDataSetChanged();
    }

    @Override
    public abstract android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent);

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever items are inserted in front of others.
        return position;
    }

    /**
     * @return 根据DataState 返回对应类型
     */
    public int getEmptyViewType() {
        // -1 means no empty view; it is returned whenever the list has items or the state is
        // NORMAL.
        int dataState = -1;
        boolean isListEmpty = (getCount() == 0);
        if (isListEmpty) { // 当前的adapter数据为空
            if (currentState == DataState.LOADING || currentState == DataState.EMPTY || currentState == DataState.ERROR) {
                dataState = currentState;
            }
        }
        return dataState;
    }

    /**
     * 根据DataState 返回对应View
     */
    public android.view.View getEmptyView(android.view.ViewGroup parent, android.view.View convertView) {
        android.view.View stateView = convertView;
        // A non-null convertView is returned unchanged even if the state has changed since it was
        // inflated; in the NORMAL state with no convertView, null is returned.
        if (stateView == null) {
            switch (currentState) {
                case DataState.LOADING:
                    // With a non-null parent, View.inflate attaches the layout to parent and
                    // returns parent rather than the layout's own root.
                    stateView = android.view.View.inflate(context, R.layout.vw_list_loading, parent);//正在加载
                    break;
                case DataState.ERROR:
                    stateView = android.view.View.inflate(context, R.layout.vm_list_error, parent);//加载错误
                    break;
                case DataState.EMPTY:
                    stateView = android.view.View.inflate(context, R.layout.vw_nodata, parent);//暂无数据
                    break;
                default:
                    break;
            }
        }
        return stateView;
    }

}
