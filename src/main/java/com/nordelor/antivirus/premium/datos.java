package com.nordelor.antivirus.premium;

/** Declared as a field type by every module; it has no members. */
public class datos {
}
