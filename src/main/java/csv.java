/*
 * Plays sound clips stored in a file as raw 8-bit mono unsigned samples at 11111 Hz through Java
 * Sound. getSound finds clip s by skipping a 26-byte header and then s length-prefixed chunks,
 * reading each length with getInt. play sends one clip to a SourceDataLine, while comPlay joins
 * clips from several files and plays them as one stream. Exceptions are swallowed, so a failure
 * yields an empty clip or silence.
 */
import java.io.File;
import java.io.FileInputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class csv {
    csv() {
    }

    /**
     * Blocks until the clip has played, because drain waits for the line's buffer to empty. The
     * buffer is frameSize * frameRate / 2 = 1 * 11111 / 2, truncated to 5555 bytes.
     */
    public static void play(File f, int s) {
        byte[] all = getSound(f, s);

        SourceDataLine line1;
        DataLine.Info info;
        try {
            AudioFormat audioFormat = new AudioFormat(11111, 8, 1, false,
                                                      true);
            info = new DataLine.Info(SourceDataLine.class, audioFormat);
            line1 = null;
            if (AudioSystem.isLineSupported(info)) {
                line1 = (SourceDataLine) AudioSystem.getLine(info);
            }
            line1.open(audioFormat,
                       (int) (audioFormat.getFrameSize() *
                              audioFormat.getFrameRate() / 2F));
            line1.start();
            line1.write(all, 0, all.length); // play sound
            line1.drain();
            line1.close();
        }
        catch (Exception e) {
        }
    }

    /**
     * After the length prefix bc, 2 more bytes are skipped and bc - 2 bytes are read, so bc counts
     * those 2 bytes plus the samples.
     */
    public static byte[] getSound(File f, int s) {
        int bc = 0;
        byte[] all = new byte[0];
        try {
            FileInputStream read = new FileInputStream(f);
            read.skip(26);
            skip(read, s);
            bc = getInt(read);
            read.skip(2);
            all = new byte[bc - 2];
            read.read(all);
            read.close();
        }
        catch (Exception ex) {
        }
        return all;
    }

    /**
     * Reads a length prefix: one byte, then, only if that byte is non-zero, three bytes as a
     * little-endian number. Example: 1, 16, 39, 0 gives 16 + 39 * 256 = 10000, while a zero first
     * byte gives 0.
     */
    public static int getInt(FileInputStream f) {
        int b = 0;
        try {
            byte temp[] = new byte[3];
            b = f.read();
            if (b < 0) {
                b = 256 + b;
            }
            b = b % 256;
            if (b > 0) {
                b = f.read(temp);
            }
            int t[] = new int[3];
            for (int i = 0; i < 3; i++) {
                t[i] = temp[i];
                if (t[i] < 0) {
                    t[i] = 256 + t[i];
                    t[i] = t[i] % 256;
                }
            }
            b = t[0] + t[1] * 256 + t[2] * 256 * 256;
        }
        catch (Exception ex) {
        }
        return b;
    }

    /**
     * Steps over s chunks, each a getInt length prefix followed by that many bytes.
     */
    public static void skip(FileInputStream f, int s) {
        for (int i = 0; i < s; i++) {
            try {
                int bc = getInt(f);
                f.skip(bc);
            }
            catch (Exception ex) {
            }
        }
    }

    /**
     * Joins clip s[i] from file f[i] for each i in order, then plays the result; f needs at least
     * s.length entries.
     */
    public static void comPlay(File f[], int[] s) {
        byte all[][] = new byte[s.length][0];
        int len = 0;
        int lenal[] = new int[s.length];
        for (int i = 0; i < s.length; i++) {
            all[i] = getSound(f[i], s[i]);
            lenal[i] = all[i].length;
            len += all[i].length;
        }
        int count = 0;
        byte temp[] = new byte[len];
        for (int a = 0; a < s.length; a++) {
            for (int b = 0; b < lenal[a]; b++) {
                temp[count] = all[a][b];
                count++;
            }
        }
        SourceDataLine line1;
        DataLine.Info info;
        try {
            AudioFormat audioFormat = new AudioFormat(11111, 8, 1, false,
                                                      true);
            info = new DataLine.Info(
                SourceDataLine.class, audioFormat);
            line1 = null;
            if (AudioSystem.isLineSupported(info)) {
                line1 = (SourceDataLine) AudioSystem.getLine(info);
            }
            line1.open(audioFormat,
                       (int) (audioFormat.getFrameSize() *
                              audioFormat.getFrameRate() / 2F));
            line1.start();
            // The last 4 bytes of the joined clip are left out.
            line1.write(temp, 0, temp.length - 4); // play sound
            line1.drain();
            line1.close();
        }
        catch (Exception e) {
        }

    }

}
