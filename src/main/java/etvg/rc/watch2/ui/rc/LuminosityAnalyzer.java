/*
 * Copies the first plane of each analysed camera frame into a byte array sized to the plane's
 * remaining bytes, then closes the frame so the camera can deliver the next one.
 */
package etvg.rc.watch2.ui.rc;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

class LuminosityAnalyzer implements ImageAnalysis.Analyzer {

        @Override
        public void analyze(@NonNull ImageProxy image) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] pixels = new byte[buffer.remaining()];
            buffer.get(pixels);
            image.close();
        }
    }
