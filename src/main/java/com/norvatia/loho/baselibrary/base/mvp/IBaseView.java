/*
 * Empty marker interface for view types; it declares no methods.
 */
package com.norvatia.loho.baselibrary.base.mvp;

public interface IBaseView {
}
