// Stand-in for the QQ SDK's HTTP status exception.
package com.tencent.open;

public class e extends Exception {
}
