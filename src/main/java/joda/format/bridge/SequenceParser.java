/*
 * Parser contract over any CharSequence, mirroring Joda's String-based DateTimeParser.
 */
package joda.format.bridge;

import org.joda.time.format.DateTimeParserBucket;

public interface SequenceParser
{
	public int parseSequence(DateTimeParserBucket bucket, CharSequence sequence, int i);
	public int estimateParsedLength();
}
