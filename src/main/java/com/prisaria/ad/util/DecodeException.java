/*
 * Unchecked, stateless exception that PreferenceStore's accessors catch and discard.
 */
package com.prisaria.ad.util;

public class DecodeException extends RuntimeException {
}
