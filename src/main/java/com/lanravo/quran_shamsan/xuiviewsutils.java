package com.lanravo.quran_shamsan;

/**
 * The pages hold a field of this module's type only; no member is used.
 */
public class xuiviewsutils {
}
