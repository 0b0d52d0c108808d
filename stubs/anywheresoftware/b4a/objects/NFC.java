// Replacement for the B4A NFC object; the project only creates it (written from this project's callers).
package anywheresoftware.b4a.objects;

/**
 * This stub has no members, unlike B4A's NFC object, which reads NDEF records from intents.
 */
public class NFC {
}
