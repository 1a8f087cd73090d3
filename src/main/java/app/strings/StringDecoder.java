/*
 * Looks up a string by numeric id in three chunked tables: an offset table gives each id's start
 * position in an index table, whose entries point into a character table. When the first offset
 * chunk is empty, it returns "s" followed by the id.
 */
package app.strings;

public class StringDecoder {
    private static final String[] charChunks = {""};
    private static final String[] indexChunks = {""};
    private static final String[] offsetChunks = {""};

    public static String decodeString(int stringId) {
        if (offsetChunks[0].isEmpty()) {
            // the tables are empty in this tree: stand in with the id, decoding nothing
            return "s" + stringId;
        }
        // Offset chunks hold 4096 ids each, at two chars per id; for example, id 4097 maps to
        // chunk 1, slot 1.
        int chunkIdx = stringId / 4096;
        int localIdx = stringId % 4096;
        // The next id's start marks where this string ends, so the following entry is read too,
        // and it may sit in the next chunk.
        int chunkIdxPlus = (stringId + 1) / 4096;
        int localIdxPlus = (stringId + 1) % 4096;

        // 实现根据 stringId 查 offsetChunks，然后从 indexChunks、charChunks 拼装字符串
        String offsetChunk = offsetChunks[chunkIdx];
        String offsetChunkPlus = offsetChunks[chunkIdxPlus];
        // Each offset is two 16-bit chars, low half first, joined into one int.
        int indexStart = (offsetChunk.charAt(localIdx * 2) & 0xFFFF) | ((offsetChunk.charAt(localIdx * 2 + 1) & 0xFFFF) << 16);
        int indexEnd = (offsetChunkPlus.charAt(localIdxPlus * 2) & 0xFFFF) | ((offsetChunkPlus.charAt(localIdxPlus * 2 + 1) & 0xFFFF) << 16);
        int length = indexEnd - indexStart;
        char[] resultChars = new char[length];
        for (int i = 0; i < length; i++) {
            int absIndex = indexStart + i;
            // Index and character chunks each hold 8192 entries, and each index entry is a
            // position in the character table.
            int indexChunk = absIndex / 8192;
            int indexLocal = absIndex % 8192;
            int charIdx = (int)indexChunks[indexChunk].charAt(indexLocal) & 0xFFFF;
            int charChunkIdx = charIdx / 8192;
            int charLocal = charIdx % 8192;
            resultChars[i] = charChunks[charChunkIdx].charAt(charLocal);
        }
        return new String(resultChars);
    }
}
