/*
 * Empty key type that identifies fragments and indexes their specs.
 */
package com.talsarix.talsaRixLib.ui.fragments;

public interface FragmentType {
}
