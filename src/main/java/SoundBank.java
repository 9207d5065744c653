/*
 * Loads six listed resources plus a silent clip into a static array of Sound objects and maps game
 * sound ids onto those slots for playback. The constructor fills every slot through loadSound,
 * which reads a resource fully into memory before wrapping it in a Sound. playSound and stopSounds
 * then work on the static array, so they find nothing to play until a SoundBank has been
 * constructed.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SoundBank
{
    public static String[] soundFiles =
    {
        "/theme.mid",	 //0
        "/file_021.mid", //1
        "/file_022.mid",//2
        "/file_023.mid",	//3
        "/file_024.mid",	//4
        "/file_025.mid", //5
    };

    private static int[] soundLengths = { 328, 388, 136, 79, 128, 128 };

    public static Sound[] sounds;

    public SoundBank() {
        System.out.println("Init Sound Object");
        try
        {
            // One slot past the file list, so slot 6 holds the silent clip.
            sounds = new Sound[soundFiles.length+1];

            // A missing resource makes loadSound throw; the catch below then leaves that slot and
            // every later one null.
            sounds[0] = loadSound(soundFiles[0]);
            sounds[1] = loadSound(soundFiles[1]);
            sounds[2] = loadSound(soundFiles[2]);
            sounds[3] = loadSound(soundFiles[3]);
            sounds[4] = loadSound(soundFiles[4]);
            sounds[5] = loadSound(soundFiles[5]);
            sounds[6] = loadSound("/Silence.mid");
        }
        catch (Exception ex)
        {
            System.out.println("Init Sound Obj Exception: " + ex);
        }
    }

    public final Sound loadSound(String src)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream stIn = getClass().getResourceAsStream(src);
        byte[] tempBuffer = new byte[512];
        int s=0;
        try
        {
            // Reads 512-byte chunks until read returns -1 or 0; an IOException keeps the bytes
            // already copied.
            while ((s = stIn.read(tempBuffer)) > 0)
            {
                baos.write(tempBuffer, 0, s);
            }
            baos.close();
            stIn.close();
        }
        catch (IOException ex)
        {
        }

        return new Sound(baos.toByteArray(),1);
    }
    public final static void playSound(int index)
    {
        System.out.println("pre playSound index="+index);
        // map game sound ids onto the loaded sound slots
        if (index == 4)
            index = 1;
        // Example: id 8 becomes slot 2, while an unmapped id such as 7 stays 7 and is dropped by
        // the bound check.
        if (index == 8)
            index = 2;
        if (index == 9)
            index = 3;
        if (index == 13)
            index = 4;
        if (index == 10)
            index = 5;

        System.out.println("playSound index="+index);
        // Slot 6 is above this bound, so the silent clip is reachable only through stopSounds.
        if (index > 5)
            return;
        try
        {
            // the theme loops forever, all others play once
            if (index==0) {
                if (sounds[index] != null) {
                    System.out.println("playingSound theme");
                    sounds[index].playLooped(0);
                }
            } else {
                if (sounds[index] != null) {
                    System.out.println("playingSound Other");
                    sounds[index].playLooped(1);
                }
            }
        }
        catch (Exception ex)
        {
            System.out.println("playSound Exception: " + ex);
        }
    }

    public final static void stopSounds()
    {
        System.out.println("stopSounds");

            try {

                // Stops each loaded sound directly before the silence step, skipping slots left
                // null by a failed load.
                for (int i = 0; i < sounds.length; i++ )
                {
                    if (sounds[i] != null)
                        sounds[i].stop();
                }

                // Playing the silent clip makes it Sound.currentSound, which stops
                // and releases whichever player was current.
                if (sounds[6] != null)//silence
                    sounds[6].playLooped(1);

            } catch (Exception e) {
                System.out.println("stopSounds Exception: " +e);
            }
    
    }
}
