package com.google.android.play.core.client;

public final class R {

  /** Style declarations. */
  public static final class style {

    private style() {}

    /** Transparent theme. */
    public static int Theme_PlayCore_Transparent = 0x7f13027a;
  }

  private R() {}
}
