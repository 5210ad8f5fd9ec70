/*
 * Empty base class implementing the IBaseView marker interface, adding nothing.
 */
package com.norvatia.loho.baselibrary.base.mvp;

public class BaseView implements IBaseView {
}
