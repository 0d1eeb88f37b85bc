// Stand-in for the QQ SDK's network-unavailable exception.
package com.tencent.open;

public class h extends Exception {
}
