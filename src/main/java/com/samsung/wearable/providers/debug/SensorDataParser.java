/*
 * Converts a binary sensor dump into a CSV file. parseSensorDumpData writes a header row, cuts the
 * input into fixed 119-byte records, and sends each one to getSnippetData, which turns it into one
 * comma-separated line. Every field sits at a fixed byte offset and is stored little-endian. The
 * read helpers reverse the bytes into a hex string and parse it as an integer, long or float. A
 * value is tied to its label only by position, so appendHeader and getSnippetData must keep the
 * same column order.
 */
package com.samsung.wearable.providers.debug;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

public class SensorDataParser {

    /**
     * Writes the 28 column labels in the order getSnippetData emits values. An IOException is
     * logged and swallowed, so parsing continues after a partial header.
     */
    private void appendHeader(FileWriter fileWriter) {
        try {
            fileWriter.append(DATE);
            fileWriter.append(TIME);
            fileWriter.append(TIMESTAMP);
            fileWriter.append(ACC_X);
            fileWriter.append(ACC_Y);
            fileWriter.append(ACC_Z);
            fileWriter.append(GYR_X);
            fileWriter.append(GYR_Y);
            fileWriter.append(GYR_Z);

            fileWriter.append(ACCX);
            fileWriter.append(ACCY);
            fileWriter.append(ACCZ);
            fileWriter.append(IR_AMB);
            fileWriter.append(RED_AMB);
            fileWriter.append(GREEN_AMB);
            fileWriter.append(IR_ADC);
            fileWriter.append(RED_ADC);
            fileWriter.append(GREEN_ADC);
            fileWriter.append(AMB);
            fileWriter.append(IR_CURRENT);
            fileWriter.append(RED_CURRENT);
            fileWriter.append(GREEN_CURRENT);
            fileWriter.append(IR_OFFSET);
            fileWriter.append(RED_OFFSET);
            fileWriter.append(GREEN_OFFSET);
            fileWriter.append(IR_TIA);
            fileWriter.append(RED_TIA);
            fileWriter.append(GREEN_TIA);

        } catch (IOException e) {
            DebugLog.e(TAG, "IO Exception in appendHeader", e);
        }
    }

    /**
     * Decodes one record into a newline-terminated CSV line, reading fields at fixed offsets up to
     * byte 118. An array that is not exactly 119 bytes gives an empty string, so nothing is
     * written for it.
     */
    private String getSnippetData(byte[] snippet) {

        DebugLog.d(TAG, "snippet.length" + snippet.length);
        if (snippet.length != SENSORDUMP_DATA_SIZE) {
            return "";
        }
        StringBuilder snippetSb = new StringBuilder();

        //extracting the snippet data
        //date and time: numbers with single separator characters between them
        snippetSb.append(readTwoBytes(snippet, 0));
        // The format-then-parse round trip yields the unsigned byte value 0 to 255. Bytes 2, 4, 7
        // and 9 are cast to characters, so 0x2F appends '/'. Bytes 3, 5, 6, 8 and 10 are appended
        // as decimal numbers.
        snippetSb.append((char) Integer.parseInt(String.format("%02X", (int) snippet[2] & 0xFF), 16));
        snippetSb.append(Integer.parseInt(String.format("%02X", (int) snippet[3] & 0xFF), 16));
        snippetSb.append((char) Integer.parseInt(String.format("%02X", (int) snippet[4] & 0xFF), 16));
        snippetSb.append(Integer.parseInt(String.format("%02X", (int) snippet[5] & 0xFF), 16));
        snippetSb.append(COMMA);
        snippetSb.append(Integer.parseInt(String.format("%02X", (int) snippet[6] & 0xFF), 16));
        snippetSb.append((char) Integer.parseInt(String.format("%02X", (int) snippet[7] & 0xFF), 16));
        snippetSb.append(Integer.parseInt(String.format("%02X", (int) snippet[8] & 0xFF), 16));
        snippetSb.append((char) Integer.parseInt(String.format("%02X", (int) snippet[9] & 0xFF), 16));
        snippetSb.append(Integer.parseInt(String.format("%02X", (int) snippet[10] & 0xFF), 16));

        snippetSb.append(COMMA);

        // The timestamp fills bytes 11 to 18, and the six motion floats follow in 4-byte steps
        // from 19 to 42.
        snippetSb.append(readEightBytes(snippet, 11));//timestamp
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 19));//AccX
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 23));//AccY
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 27));//AccZ
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 31));//GyroX
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 35));//GyroY
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 39));//GyroZ
        snippetSb.append(COMMA);

        // Bytes 43 to 54 fill the AccX, AccY and AccZ columns as signed values. Java bytes are
        // signed, so shifting the value's last (most significant) byte right by 7 gives -1 for any
        // byte 0x80 or above and 0 otherwise.
        snippetSb.append((snippet[43 + 3] >> 7) != 0 ? readFourBytesAsNeg(snippet, 43) : readFourBytes(snippet, 43));
        snippetSb.append(COMMA);
        snippetSb.append((snippet[47 + 3] >> 7) != 0 ? readFourBytesAsNeg(snippet, 47) : readFourBytes(snippet, 47));
        snippetSb.append(COMMA);
        snippetSb.append((snippet[51 + 3] >> 7) != 0 ? readFourBytesAsNeg(snippet, 51) : readFourBytes(snippet, 51));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytes(snippet, 55));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytes(snippet, 59));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytes(snippet, 63));
        snippetSb.append(COMMA);

        //data is signed..so convert it bitwise..
        //the last byte of each value holds the sign bit
        if ((snippet[66 + 4] >> 7) != 0) {
            snippetSb.append(readFourBytesAsNeg(snippet, 67));
        } else {
            snippetSb.append(readFourBytes(snippet, 67));
        }
        snippetSb.append(COMMA);
        if ((snippet[66 + 8] >> 7) != 0) {
            snippetSb.append(readFourBytesAsNeg(snippet, 71));
        } else {
            snippetSb.append(readFourBytes(snippet, 71));
        }
        snippetSb.append(COMMA);
        if ((snippet[66 + 12] >> 7) != 0) {
            snippetSb.append(readFourBytesAsNeg(snippet, 75));
        } else {
            snippetSb.append(readFourBytes(snippet, 75));
        }
        snippetSb.append(COMMA);
        if ((snippet[66 + 16] >> 7) != 0) {
            snippetSb.append(readFourBytesAsNeg(snippet, 79));
        } else {
            snippetSb.append(readFourBytes(snippet, 79));
        }
        snippetSb.append(COMMA);

        // Six floats at bytes 83 to 106 fill the three current columns and then the three offset
        // columns.
        snippetSb.append(readFourBytesAsFloat(snippet, 83));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 87));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 91));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 95));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 99));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytesAsFloat(snippet, 103));
        snippetSb.append(COMMA);


        // Bytes 107 to 118 fill the three TIA columns, and the newline closes the row.
        snippetSb.append(readFourBytes(snippet, 107));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytes(snippet, 111));
        snippetSb.append(COMMA);
        snippetSb.append(readFourBytes(snippet, 115));
        snippetSb.append(NEW_LINE);

        return snippetSb.toString();
    }

    /**
     * Walks from the highest index down to build a big-endian hex string, then parses it as a
     * long. For example, bytes 10 27 00 00 00 00 00 00 give "0000000000002710", which is 10000.
     */
    private String readEightBytes(byte[] snippet, int startIndex) {
        StringBuilder fourbytes = new StringBuilder();
        for (int iter = 7; iter >= 0; iter--) {
            fourbytes.append(String.format("%02X", (int) snippet[startIndex + iter] & 0xFF));
        }
        return String.valueOf(Long.parseLong(fourbytes.toString(), 16));
    }

    /**
     * Uses the same reversal over four bytes, parsed with Integer.parseInt. For example, bytes 2C
     * 01 00 00 give "0000012C", which is 300.
     */
    private String readFourBytes(byte[] snippet, int startIndex) {
        StringBuilder fourbytes = new StringBuilder();
        for (int iter = 3; iter >= 0; iter--) {
            fourbytes.append(String.format("%02X", (int) snippet[startIndex + iter] & 0xFF));
        }
        return String.valueOf(Integer.parseInt(fourbytes.toString(), 16));
    }

    /**
     * Reinterprets the reversed 32 bits as an IEEE 754 float. Parsing through a long lets a
     * pattern such as "BF800000" (-1.0) be read before intValue keeps the low 32 bits; bytes 00 00
     * 80 3F give 1.0.
     */
    private String readFourBytesAsFloat(byte[] snippet, int startIndex) {
        StringBuilder fourbytes = new StringBuilder();
        for (int iter = startIndex + 3; iter >= startIndex; iter--) {
            fourbytes.append(String.format("%02X", (int) snippet[iter] & 0xFF));
        }
        return String.valueOf(Float.intBitsToFloat(Long.valueOf(Long.parseLong(fourbytes.toString(), 16)).intValue()));
    }

    /**
     * Every caller here first checks the sign bit, so the binary string has all 32 digits, and
     * inverting it gives the magnitude minus one. For example, bytes FE FF FF FF give "FFFFFFFE";
     * the inverted bits are 1, plus one is 2, and the result is "-2".
     */
    private static String readFourBytesAsNeg(byte[] snippet, int startIndex) {
        StringBuilder fourbytes = new StringBuilder();
        for (int iter = 3; iter >= 0; iter--) {
            fourbytes.append(String.format("%02X", (int) snippet[startIndex + iter] & 0xFF));
        }
        String binary = Long.toString(Long.parseLong(fourbytes.toString(), 16), 2); //Long to binary string
        // invert the bits, then add one (two's complement)
        binary = binary.replace('0', 'X');
        binary = binary.replace('1', '0');
        binary = binary.replace('X', '1');

        int i = Integer.parseInt(binary, 2) + 1;
        return String.valueOf(i * -1);
    }

    /**
     * Reads a little-endian 16-bit value. For example, bytes 34 12 give "1234", which is 4660.
     */
    private String readTwoBytes(byte[] snippet, int startIndex) {
        String hexValue = "";
        hexValue += String.format("%02X", (int) snippet[startIndex + 1] & 0xFF);
        hexValue += String.format("%02X", (int) snippet[startIndex] & 0xFF);
        return String.valueOf(Integer.parseInt(hexValue, 16));
    }


    public static final String TAG = "SensorDataParser";
    /**
     * One record's length; the last field getSnippetData reads ends at byte 118.
     */
    public static final int SENSORDUMP_DATA_SIZE = 119;
    public static final String COMMA = ",";
    public static final String NEW_LINE = "\n";
    public static final String DATE = "Date" + COMMA;
    public static final String TIME = "Time" + COMMA;
    public static final String TIMESTAMP = "Timestamp(ms)" + COMMA;

    public static final String ACC_X = "ACC_X(m/s^2)" + COMMA;
    public static final String ACC_Y = "ACC_Y(m/s^2)" + COMMA;
    public static final String ACC_Z = "ACC_Z(m/s^2)" + COMMA;
    public static final String GYR_X = "GYR_X(degree/s)" + COMMA;
    public static final String GYR_Y = "GYR_Y(degree/s)" + COMMA;
    public static final String GYR_Z = "GYR_Z(degree/s)" + COMMA;

    public static final String ACCX = "AccX" + COMMA;
    public static final String ACCY = "AccY" + COMMA;
    public static final String ACCZ = "AccZ" + COMMA;

    public static final String IR_AMB = "IR-amb" + COMMA;
    public static final String RED_AMB = "Red-amb" + COMMA;
    public static final String GREEN_AMB = "Green-amb" + COMMA;

    public static final String IR_ADC = "IR adc" + COMMA;
    public static final String RED_ADC = "Red adc" + COMMA;
    public static final String GREEN_ADC = "Green adc" + COMMA;
    public static final String AMB = "amb" + COMMA;


    public static final String IR_CURRENT = "IR Current" + COMMA;
    public static final String RED_CURRENT = "Red Current" + COMMA;
    public static final String GREEN_CURRENT = "Green Current" + COMMA;

    public static final String IR_OFFSET = "IR offset" + COMMA;
    public static final String RED_OFFSET = "Red offset" + COMMA;
    public static final String GREEN_OFFSET = "Green offset" + COMMA;

    public static final String IR_TIA = "IR TIA" + COMMA;
    public static final String RED_TIA = "Red TIA" + COMMA;
    /**
     * Only this last label ends with a newline instead of a comma, which ends the header row.
     */
    public static final String GREEN_TIA = "Green TIA" + NEW_LINE;


    /**
     * Returns false only for null or empty input; otherwise it returns true even after a caught
     * IOException. A tail shorter than a record is ignored: 250 bytes give two records (bytes 0 to
     * 237), and the last 12 bytes are dropped.
     */
    public boolean parseSensorDumpData(byte[] fileContent, String newFilePath) {
        if (fileContent == null || fileContent.length == 0) {
            return false;
        }
        try (FileWriter fileWriter = new FileWriter(newFilePath)) {
            appendHeader(fileWriter);
            int fileContentLength = fileContent.length;
            int start;
            int end;
            for (int i = 0; i < (fileContentLength / SENSORDUMP_DATA_SIZE); i++) {
                start = i * SENSORDUMP_DATA_SIZE;
                end = SENSORDUMP_DATA_SIZE * (i + 1);
                DebugLog.d(TAG, "iter:" + i + " range from:" + start + " to:(SENSORDUMP_DATA_SIZE*(i+1)-1)" + end);
                // copyOfRange excludes end, so each slice is exactly SENSORDUMP_DATA_SIZE bytes
                // and passes getSnippetData's length check.
                byte[] snippet = Arrays.copyOfRange(fileContent, start, end);
                fileWriter.append(getSnippetData(snippet));
            }


        } catch (IOException e) {
            DebugLog.e(TAG, "IO Exception in parseSensorDumpData", e);
        }
        return true;
    }
}
