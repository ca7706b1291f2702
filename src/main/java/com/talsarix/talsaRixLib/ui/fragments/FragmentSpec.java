/*
 * Empty base for specs that IksFragmentLifecycle maps from each FragmentType.
 */
package com.talsarix.talsaRixLib.ui.fragments;

public abstract class FragmentSpec {
}
