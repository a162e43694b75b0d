package com.torritor.sy.am.vm.mumu.lib;

public final class R {

  private R() {
  }

}
