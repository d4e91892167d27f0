// Stand-in for the galtazo payment SDK (com.galtazo), which is not rebuilt here: a billing stand-in that never takes a payment and answers unpaid.
package com.galtazo;

/** The outcome of a payment agreement sign-up; the stand-in never makes one. */
public class AuthResult {
}
