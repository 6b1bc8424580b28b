// Stand-in for the image-slider library (com.denzcoskun.imageslider): one slide's image address.
package com.denzcoskun.imageslider.models

class SlideModel(val imageUrl: String?)
