/*
 * Unchecked exception without a message; each AdInfo setter catches it and ignores it.
 */
package com.prisaria.ad.model;

public class InfoException extends RuntimeException {

}
