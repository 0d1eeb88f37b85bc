// Stand-in for the QQ sign-in SDK's error type.
package com.tencent.tauth;

/**
 * Empty in this stub, whereas the SDK's UiError carries errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
