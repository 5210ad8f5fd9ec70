/*
 * Empty marker interface for model types; it declares no methods.
 */
package com.norvatia.loho.baselibrary.base.mvp;

public interface IBaseModel {
}
