/*
 * Adapts a Joda DateTimeParser to SequenceParser by delegation, turning the CharSequence into a
 * String before parsing.
 */
package joda.format.bridge;

import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimeParserBucket;

public class
	ParserAdapter
	implements SequenceParser
{
	public final DateTimeParser parser;

	public ParserAdapter(DateTimeParser parser) {
		this.parser = parser;
	}

	public static SequenceParser wrap(DateTimeParser parser)
	{
		// A ParserBridge already is a SequenceParser, so it is returned as it is rather than
		// wrapped again. A null input gives null.
		if( parser instanceof ParserBridge ) return (SequenceParser)parser;
		if( parser == null ) return null;
		return new ParserAdapter(parser);
	}

		/* SequenceParser overrides. */

	@Override
	public int estimateParsedLength()
	{
		return parser.estimateParsedLength();
	}

	@Override
	public int parseSequence(DateTimeParserBucket bucket, CharSequence sequence, int i)
	{
		return parser.parseInto(bucket, sequence.toString(), i);
	}
}
