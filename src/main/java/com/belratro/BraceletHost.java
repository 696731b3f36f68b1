/*
 * Declares a public interface with no members of its own.
 */
package com.belratro;

public interface BraceletHost {
}
