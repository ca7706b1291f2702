package com.talsarix.talsaRixLib.ui.fragments;

/**
 * The two slide directions that switchFragment accepts.
 */
public enum SlideDirection {
    FromLeft,
    FromRight
}
