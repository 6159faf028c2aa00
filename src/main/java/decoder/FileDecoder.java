package decoder;

import a4.Resource;

import java.io.File;

import y3.Options;
import y3.ResourceDecoder;

/**
 * A {@link ResourceDecoder} that decodes {@link File}s into
 * {@link Resource}s containing {@link File}s.
 */
public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean handles(File source, Options options) {
        // Accepts every file, whatever the options.
        return true;
    }

    @Override
    public Resource<File> decode(File source, int width, int height,
           Options options) {
        // Width and height are ignored, and the file is wrapped as it is.
        return new FileResource(source);
    }
}
