/*
 * Declares an empty final class with no members, so it has no behaviour of its own.
 */
package com.rentano.jiukuaijiu.net;

public final class EmptyPlaceholder {
}
