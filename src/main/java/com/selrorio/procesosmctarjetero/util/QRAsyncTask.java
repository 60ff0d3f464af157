/*
 * Encodes a text value as a QR or Code 128 barcode in the background and shows it in a given
 * ImageView. onPreExecute brings up the progress dialog, and doInBackground turns ZXing's bit
 * matrix into an ARGB bitmap using the black and white colour resources. onPostExecute sets the
 * image and, when asked to, reveals the layout and closes the dialog. Unsupported formats and
 * WriterException both end in a null bitmap.
 */
package com.selrorio.procesosmctarjetero.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrorio.procesosmctarjetero.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QRAsyncTask extends AsyncTask<String,Void,Bitmap> {

    String valor;
    ImageView target;
    ProgressDialog progress;
    ViewGroup layout;
    boolean dismissProgress;
    Context context;
    int width, height;
    BarcodeFormat format;

    public QRAsyncTask(ProgressDialog progress,
                       Context context, String valor, ImageView target, int width, int height, ViewGroup layout, boolean dismissProgress, BarcodeFormat format){
        this.progress = progress;
        this.context = context;
        this.valor = valor;
        this.target = target;
        this.width = width;
        this.height = height;
        this.layout = layout;
        this.dismissProgress = dismissProgress;
        this.format = format;
    }
    @Override
    public void onPreExecute(){
        // The isShowing check lets tasks that share one dialog each call this without showing it
        // twice.
        if(!progress.isShowing())
            progress.show();
    }
    /**
     * The execute arguments are ignored; valor from the constructor is what gets encoded.
     */
    @Override
    protected Bitmap doInBackground(String... params) {
        Log.i("WIDTH",""+width);
        BitMatrix result;
        Bitmap bitmap = null;
        try {
            switch (format){
                case QR_CODE:
                    Log.i("QR","qr code");
                    result = new MultiFormatWriter().encode(valor,
                            format, width, height, null);
                    break;
                // Only Code 128 gets a charset hint, and only when guessAppropriateEncoding finds
                // a char above 0xFF. QR is encoded with null hints.
                case CODE_128:
                    Map<EncodeHintType, Object> hintMap = null;
                    String encoding = guessAppropriateEncoding(valor);
                    if (encoding != null) {
                        hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
                        hintMap.put(EncodeHintType.CHARACTER_SET, encoding);
                    }
                    result = new MultiFormatWriter().encode(valor,
                            format, width, height, hintMap);
                    break;
                default:
                    return null;
            }
            // The bitmap uses the matrix dimensions rather than width and height. Layout is
            // row-major: with codewidth 300, the module at x=10, y=4 goes to index 4*300+10 =
            // 1210, and setPixels reads back with stride codewidth.
            int codewidth = result.getWidth();
            int codeHeight = result.getHeight();
            int[] pixelsBar = new int[codewidth * codeHeight];
            for (int y = 0; y < codeHeight; y++) {
                int offset = y * codewidth;
                for (int x = 0; x < codewidth; x++) {
                    pixelsBar[offset + x] = result.get(x, y) ? this.context.getResources().getColor(R.color.black):context.getResources().getColor(R.color.white);
                }
            }

            bitmap = Bitmap.createBitmap(codewidth, codeHeight,
                    Bitmap.Config.ARGB_8888);

            Log.i("ABS",""+Math.abs(width));
            Log.i("Widht",""+codewidth);
            bitmap.setPixels(pixelsBar, 0, codewidth, 0, 0, codewidth, codeHeight);

        } catch (WriterException e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Any char above 0xFF, such as a euro sign, selects UTF-8. Text such as "niño" stays within
     * 0xFF and returns null.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The bitmap is always set, even when null. The layout is made visible only in the same
        // call that dismisses the dialog, and only when the code was drawn.
        target.setImageBitmap(bitmap);
        // Passing false leaves both the dialog and the layout visibility untouched, for the caller
        // to handle.
        if(dismissProgress){
            if(bitmap != null)
                layout.setVisibility(View.VISIBLE);
            progress.dismiss();
        }
        super.onPostExecute(bitmap);
    }
}
