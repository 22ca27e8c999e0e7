/*
 * Declares four setup hooks with no arguments, covering data, views and listeners.
 */
package app.facebeauty;

public interface ViewInitializer {

    void initDataBeforView();
    /**
    * 初始化View
    */
    void initView();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 初始化事件
     */
    void initListener();
}
