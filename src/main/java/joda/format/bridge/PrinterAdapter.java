/*
 * Adapts a Joda DateTimePrinter to SequencePrinter, which writes to any Appendable. Each appendTo
 * picks the printer overload that matches the target. A StringBuffer or a Writer is printed into
 * directly. Any other Appendable, such as a StringBuilder, receives text that is first built in a
 * temporary buffer.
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
	PrinterAdapter
	implements SequencePrinter
{
	public final DateTimePrinter printer;

	public PrinterAdapter(DateTimePrinter printer) {
		this.printer = printer;
	}

	public static SequencePrinter wrap(DateTimePrinter parser)
	{
		// A PrinterBridge is already a SequencePrinter, so it is returned unchanged; a null input
		// gives null.
		if( parser instanceof PrinterBridge ) return (SequencePrinter)parser;
		if( parser == null ) return null;
		return new PrinterAdapter(parser);
	}

		/* SequencePrinter overrides. */
	
	@Override
	public int estimatePrintedLength()
	{
		return printer.estimatePrintedLength();
	}

	@Override
	public void appendTo(Appendable out, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale)
		throws IOException
	{
		if( out instanceof StringBuffer ) {
			StringBuffer buf = (StringBuffer)out;
			printer.printTo(buf, instant, chrono, displayOffset, displayZone, locale);
		}
		else if( out instanceof Writer ) {
			Writer wrt = (Writer)out;
			printer.printTo(wrt, instant, chrono, displayOffset, displayZone, locale);
		}
		else {
			// The printer's estimate only sets the starting capacity, and the buffer grows if the
			// text is longer. Printing finishes before anything reaches out, so a printer that
			// throws leaves out untouched.
			StringBuffer buf = new StringBuffer(estimatePrintedLength());
			printer.printTo(buf, instant, chrono, displayOffset, displayZone, locale);
			out.append(buf);
		}
	}

	@Override
	public void appendTo(Appendable out, ReadablePartial partial, Locale locale)
		throws IOException
	{
		if( out instanceof StringBuffer ) {
			StringBuffer buf = (StringBuffer)out;
			printer.printTo(buf, partial, locale);
		}
		else if( out instanceof Writer ) {
			Writer wrt = (Writer)out;
			printer.printTo(wrt, partial, locale);
		}
		else {
			// Uses the same buffering as the instant overload, here for a partial date or time.
			StringBuffer buf = new StringBuffer(estimatePrintedLength());
			printer.printTo(buf, partial, locale);
			out.append(buf);
		}
	}

}
