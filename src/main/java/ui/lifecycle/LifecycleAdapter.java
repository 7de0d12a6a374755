/*
 * Supplies empty onDestroy, onStart and onStop; subclasses must still implement onResume.
 */
package ui.lifecycle;

/**
 * 生命周期的适配器,可以继承,只要重写一部分方法
 **/
public abstract class LifecycleAdapter implements LifecycleListener {
    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
