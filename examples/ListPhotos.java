// Prints the photos of the level given as first argument.
import java.util.ArrayList;

import com.raltetix.game.todgallery.webgal.WebGallery;

public class ListPhotos {
	public static void main(String[] args) {
		WebGallery.getAllPhotos(Integer.parseInt(args[0]), new WebGallery.IReceiveList() {
			public void onReceiveList(ArrayList<String> listPhotos) {
				System.out.println(listPhotos);
			}
		});
	}
}
