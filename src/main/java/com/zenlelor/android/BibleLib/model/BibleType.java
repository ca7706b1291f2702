package com.zenlelor.android.BibleLib.model;

/**
 * Testament selection: Old, New, or both.
 */
public enum BibleType {
  /**
   * OTNT selects both testaments together.
   */
  OT, NT, OTNT
}
