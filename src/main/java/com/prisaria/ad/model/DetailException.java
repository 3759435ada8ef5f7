/*
 * Unchecked exception without a message; each AdDetail setter catches it and ignores it.
 */
package com.prisaria.ad.model;

public class DetailException extends RuntimeException {
}
