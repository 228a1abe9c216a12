/*
 * Empty marker interface with no methods for view types.
 */
package com.cyrolor.business.module.base;

public interface IBaseView {
}
