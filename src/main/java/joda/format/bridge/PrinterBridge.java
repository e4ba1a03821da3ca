/*
 * Presents a SequencePrinter as a Joda DateTimePrinter, routing all four printTo overloads and
 * both appendTo overloads to the wrapped printer's appendTo. StringBuffer and Writer are both
 * Appendable, so no conversion is needed. Together with PrinterAdapter, wrap unwraps instead of
 * nesting, so a round trip returns the original printer.
 */
package joda.format.bridge;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimePrinter;

public class
	PrinterBridge
	implements DateTimePrinter, SequencePrinter
{
	public final SequencePrinter wrapped;

	public PrinterBridge(SequencePrinter wrapped) {
		this.wrapped = wrapped;
	}

	public static DateTimePrinter wrap(SequencePrinter sequence)
	{
		// Unwrapping an adapter returns its original printer; for example,
		// PrinterBridge.wrap(PrinterAdapter.wrap(p)) returns p.
		if( sequence instanceof PrinterAdapter ) return ((PrinterAdapter)sequence).printer;
		// Covers a PrinterBridge itself, which is both types.
		if( sequence instanceof DateTimePrinter ) return (DateTimePrinter)sequence;
		if( sequence == null ) return null;
		return new PrinterBridge(sequence);
	}

		/* DateTimePrinter overrides. */

	@Override
	public int estimatePrintedLength()
	{
		return wrapped.estimatePrintedLength();
	}

	@Override
	public void printTo(StringBuffer buf, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale)
	{
		// DateTimePrinter's StringBuffer overloads declare no IOException, so the checked
		// exception is swallowed here, and any text already appended stays in buf.
		try {
			wrapped.appendTo(buf, instant, chrono, displayOffset, displayZone, locale);
		}
		catch(IOException e) {
			// Ignored.
		}
	}

	@Override
	public void printTo(Writer out, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale)
		throws IOException
	{
		// The Writer overloads may throw IOException, so here it passes through to the caller.
		wrapped.appendTo(out, instant, chrono, displayOffset, displayZone, locale);
	}

	@Override
	public void printTo(StringBuffer buf, ReadablePartial partial, Locale locale)
	{
		try {
			wrapped.appendTo(buf, partial, locale);
		}
		catch(IOException e) {
			// Ignored.
		}
	}

	@Override
	public void printTo(Writer out, ReadablePartial partial, Locale locale)
		throws IOException
	{
		wrapped.appendTo(out, partial, locale);
	}

	@Override
	public void appendTo(Appendable out, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale)
		throws IOException
	{
		wrapped.appendTo(out, instant, chrono, displayOffset, displayZone, locale);
	}

	@Override
	public void appendTo(Appendable out, ReadablePartial partial, Locale locale)
		throws IOException
	{
		wrapped.appendTo(out, partial, locale);
	}


	/* Object overrides. */
	
	@Override
	public boolean equals(Object obj)
	{
		if( obj == this ) return true;
		if( obj instanceof PrinterBridge ) {
			PrinterBridge that = (PrinterBridge)obj;
			// Equality follows the wrapped printer, so two bridges over equal printers compare
			// equal.
			return this.wrapped.equals(that.wrapped);
		}
		return false;
	}
}
