/*
 * View contract in MVP, typed by the presenter it receives through setPresenter.
 */
package weltato.framework.mvp;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
