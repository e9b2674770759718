package com.netease.nimlib.avsignalling;

public final class R {
  private R() {
    // do nothing
  }

  /**
   * Definition of Resource String Constant ID
   * 字符串资源常量ID定义
   */
  public static final class string {
    private string() {
      // do nothing
    }

    public static final int app_name = 0x7f12003a;
  }
}
