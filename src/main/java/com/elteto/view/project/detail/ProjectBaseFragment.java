/*
 * Common refresh entry point that both project detail fragments implement.
 */
package com.elteto.view.project.detail;

public interface ProjectBaseFragment {

    void onRefresh();
}
