/*
 * Renders a text value as a QR or Code 128 barcode bitmap off the main thread and hands it to a
 * BitmapView delegate. onPreExecute shows the progress dialog, doInBackground encodes valor with
 * ZXing and paints the bit matrix into an ARGB bitmap, and onPostExecute optionally dismisses the
 * dialog before calling the delegate. Any other format, or a WriterException, yields a null
 * bitmap, which the delegate still receives.
 */
package com.selrorio.procesosmctarjetero.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.selrorio.procesosmctarjetero.R;
import com.selrorio.procesosmctarjetero.view.views.BitmapView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class BitmapAsyncTask extends AsyncTask<String,Void,Bitmap> {

    String valor;
    ProgressDialog progress;
    boolean dismissProgress;
    Context context;
    int width, height;
    public BitmapView delegate = null;
    BarcodeFormat format;


    public BitmapAsyncTask(ProgressDialog progress,
                           Context context, String valor, int width, int height, boolean dismissProgress, BarcodeFormat format, BitmapView delegate){
        this.progress = progress;
        this.context = context;
        this.valor = valor;

        this.width = width;
        this.height = height;
        this.dismissProgress = dismissProgress;
        this.format = format;
        this.delegate = delegate;
    }
    @Override
    public void onPreExecute(){
        // The isShowing check lets several tasks that share one dialog each call this without
        // showing it twice.
        if(!progress.isShowing())
            progress.show();
    }
    /**
     * The execute arguments are never read; the content comes from valor set in the constructor.
     */
    @Override
    protected Bitmap doInBackground(String... params) {
        Log.i("WIDTH",""+width);
        BitMatrix result;
        Bitmap bitmap = null;
        try {
            switch (format){
                case QR_CODE:
                    result = new MultiFormatWriter().encode(valor,
                            format, width, height, null);
                    break;
                case CODE_128:
                    Map<EncodeHintType, Object> hintMap = null;
                    // The hint is added only when some char is above 0xFF; otherwise hintMap stays
                    // null and no charset hint is passed.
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

            // The bitmap takes the matrix size, not the requested width and height. Pixels are
            // laid out row by row, so with codewidth 200 the module at x=5, y=2 lands at index
            // 2*200+5 = 405, and setPixels reads back with the same stride.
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
     * Returns UTF-8 as soon as one char is beyond 0xFF, such as a euro sign. Text like "año" stays
     * within 0xFF and gets null.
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
        // When false, the dialog stays open after this task ends, and the delegate is called while
        // it is still showing.
        if(dismissProgress){

            progress.dismiss();
        }
        delegate.obtenerBitmap(bitmap);
        super.onPostExecute(bitmap);
    }
}
