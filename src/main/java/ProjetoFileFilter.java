import java.io.File;

import javax.swing.filechooser.FileFilter;

//Filtro dos dialogos de abrir/salvar projeto: pastas (para navegar) e arquivos .hsg
public class ProjetoFileFilter extends FileFilter {
	public boolean accept(File f) {
		// Folders pass so the user can navigate. The extension check ignores case, so X.HSG
		// matches too.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".hsg");
	}

	public String getDescription() {
		return "Arquivos de projeto (*.hsg)";
	}
}
