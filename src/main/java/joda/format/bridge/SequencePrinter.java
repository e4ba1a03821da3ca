/*
 * Printer contract that writes to any Appendable, mirroring Joda's DateTimePrinter: one overload
 * prints an instant with chronology, offset, zone and locale, the other prints a partial.
 */
package joda.format.bridge;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;

public interface SequencePrinter
{
	public int estimatePrintedLength();

	public void appendTo(Appendable out, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale)
		throws IOException;

	public void appendTo(Appendable out, ReadablePartial partial, Locale locale)
		throws IOException;
}
