// Stand-in for the host SDK.
package com.torritor.sy.sdk.core.plugin.am;

public enum LoginType {
    AUTO
}
