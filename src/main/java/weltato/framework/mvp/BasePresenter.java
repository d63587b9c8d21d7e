/*
 * Minimal presenter contract with a single start() entry point.
 */
package weltato.framework.mvp;

public interface BasePresenter {

    void start();


}
