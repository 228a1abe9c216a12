package com.zaldevel.ble;

public final class R {
  private R() {}

  public static final class raw {
    public static final int silence = 2131755010;

    private raw() {}
  }
}
