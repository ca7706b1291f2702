/*
 * Empty marker type passed to FragmentWrapper.setCallback, which ignores it.
 */
package com.talsarix.talsaRixLib.ui.fragments;

public interface FragmentCallback {

}
