/*
 * Modal Swing dialog for editing an Aplicacao: its title, author, description, installation folder
 * name, list of files and which of those files is the executable. The constructor fills the text
 * fields from the object, then atualizaListaArquivos rebuilds the file list and the executable
 * combo from the object's files. The file buttons change the Aplicacao at once and refresh both
 * views. The text fields are copied back only when OK passes every check. OK and Fechar hide the
 * dialog, which ends the modal wait of whoever showed it, since the window's close box is set to
 * do nothing.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileFilter;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Every button registers this dialog as its listener, so all clicks reach the one actionPerformed
 * below, which tells them apart by event source.
 */
public class FrmManAplicacao extends JDialog implements ActionListener {
	private JPanel pnlDadosAplicacao, pnlArquivosAplicacao, pnlRodape, pnlBtnArquivos, pnlExecutavel, pnlGrupoBtnExecutavel, pnlOkFechar;
	private JLabel lblTitulo, lblAutor, lblDescricao, lblExecutavel, lblDirInst;
	private JTextField txtTitulo, txtAutor, txtDescricao, txtDirInst;
	private JList lstArquivos;
	/**
	 * Mirrors the Aplicacao's files in the same order, so a selected index in lstArquivos is also
	 * a valid index for removeArquivo.
	 */
	private DefaultListModel lmArquivos;
	/**
	 * Holds only bare file names, without folders, so the executable is stored as a name and not
	 * as a full path.
	 */
	private JComboBox cbExecutavel;
	private JButton btnArqAdiciona, btnArqRemove, btnArqAdPasta, btnArqLimpa, btnOk, btnFechar;
	/**
	 * Shared with the caller and edited in place. File changes land here immediately, even if the
	 * dialog is later closed with Fechar.
	 */
	private Aplicacao aplicacao;
	/**
	 * When false, Fechar refuses to close unless the file list holds 1 to 31 entries. That matters
	 * because file edits have already been applied to aplicacao.
	 */
	private boolean incluir;

	public FrmManAplicacao(Frame owner, String titulo, Aplicacao aplicacao, boolean incluir) {
		super(owner, titulo, true);
		
		this.aplicacao = aplicacao;
		this.incluir = incluir;
		
		Container container = getContentPane();
		container.setLayout(new BorderLayout());
		
		pnlDadosAplicacao = new JPanel(new GridLayout(6, 1));
		pnlDadosAplicacao.setBorder(new TitledBorder("Dados da Aplicação:"));
		
		lblTitulo = new JLabel("Título:");
		pnlDadosAplicacao.add(lblTitulo);
		
		txtTitulo = new JTextField(10);
		txtTitulo.setText(aplicacao.getTitulo());
		pnlDadosAplicacao.add(txtTitulo);
		
		lblAutor = new JLabel("Autor:");
		pnlDadosAplicacao.add(lblAutor);
		
		txtAutor = new JTextField(10);
		txtAutor.setText(aplicacao.getAutor());
		pnlDadosAplicacao.add(txtAutor);
		
		lblDescricao = new JLabel("Descrição (utilize \\n para quebrar a linha):");
		pnlDadosAplicacao.add(lblDescricao);
		
		txtDescricao = new JTextField(10);
		// Real line breaks are shown as the two characters backslash and n, because a single-line
		// JTextField cannot display them.
		txtDescricao.setText(aplicacao.getDescricao().replace("\n", "\\n"));
		pnlDadosAplicacao.add(txtDescricao);
		
		pnlArquivosAplicacao = new JPanel(new BorderLayout());
		pnlArquivosAplicacao.setBorder(new TitledBorder("Arquivos:"));
		
		lmArquivos = new DefaultListModel();
		lstArquivos = new JList(lmArquivos);
		
		pnlBtnArquivos = new JPanel(new GridLayout(1, 4));
		
		btnArqAdiciona = new JButton("Adicionar");
		btnArqAdiciona.setMnemonic('A');
		btnArqAdiciona.setIcon(new ImageIcon(getClass().getResource("res/img/novo.png")));
		btnArqAdiciona.addActionListener(this);
		pnlBtnArquivos.add(btnArqAdiciona);
		
		btnArqAdPasta = new JButton("Adicionar Pasta");
		btnArqAdPasta.setMnemonic('P');
		btnArqAdPasta.setIcon(new ImageIcon(getClass().getResource("res/img/pasta.png")));
		btnArqAdPasta.addActionListener(this);
		pnlBtnArquivos.add(btnArqAdPasta);
		
		btnArqRemove = new JButton("Remover");
		btnArqRemove.setMnemonic('R');
		btnArqRemove.setIcon(new ImageIcon(getClass().getResource("res/img/deletar.png")));
		btnArqRemove.addActionListener(this);
		pnlBtnArquivos.add(btnArqRemove);
		
		btnArqLimpa = new JButton("Limpar Lista");
		btnArqLimpa.setMnemonic('L');
		btnArqLimpa.setIcon(new ImageIcon(getClass().getResource("res/img/limpa.png")));
		btnArqLimpa.addActionListener(this);
		pnlBtnArquivos.add(btnArqLimpa);
		
		pnlExecutavel = new JPanel(new GridLayout(2, 1));
		
		lblExecutavel = new JLabel("Arquivo Executável:");
		pnlExecutavel.add(lblExecutavel);
		
		cbExecutavel = new JComboBox();
		pnlExecutavel.add(cbExecutavel);
		
		pnlGrupoBtnExecutavel = new JPanel(new BorderLayout());
		pnlGrupoBtnExecutavel.add(pnlBtnArquivos, BorderLayout.NORTH);
		pnlGrupoBtnExecutavel.add(pnlExecutavel, BorderLayout.SOUTH);
		
		pnlArquivosAplicacao.add(new JScrollPane(lstArquivos), BorderLayout.CENTER);
		pnlArquivosAplicacao.add(pnlGrupoBtnExecutavel, BorderLayout.SOUTH);
		
		pnlRodape = new JPanel(new GridLayout(3, 1));
		pnlRodape.setBorder(new TitledBorder("Dados da Instalação:"));
		
		lblDirInst = new JLabel("Diretório da instalação (apenas o nome do diretório):");
		pnlRodape.add(lblDirInst);
		
		txtDirInst = new JTextField(10);
		txtDirInst.setText(aplicacao.getDiretorio());
		pnlRodape.add(txtDirInst);

		pnlOkFechar = new JPanel(new GridLayout(1, 2));
		
		btnOk = new JButton("OK");
		btnOk.setMnemonic('O');
		btnOk.setIcon(new ImageIcon(getClass().getResource("res/img/ok.png")));
		btnOk.addActionListener(this);
		pnlOkFechar.add(btnOk);
		
		btnFechar = new JButton("Fechar");
		btnFechar.setMnemonic('F');
		btnFechar.setIcon(new ImageIcon(getClass().getResource("res/img/cancelar.png")));
		btnFechar.addActionListener(this);
		pnlOkFechar.add(btnFechar);
		
		pnlRodape.add(pnlOkFechar);
		
		container.add(pnlDadosAplicacao, BorderLayout.NORTH);
		container.add(pnlArquivosAplicacao, BorderLayout.CENTER);
		container.add(pnlRodape, BorderLayout.SOUTH);
		
		// Ações de janela
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		// Frescuras...
		setSize(550, 500);
		setResizable(false);
		setLocationRelativeTo(owner);
		
		// Runs last so the list and combo are filled from the object before the dialog is first
		// shown.
		atualizaListaArquivos();
	}

	/**
	 * Rejects any backslash, space or slash anywhere in the text. For example, "MEU JOGO" fails on
	 * the space and "MEUJOGO" passes. Padding spaces also fail, because the text is checked
	 * untrimmed. An empty text passes, so OK tests for emptiness first.
	 */
	private boolean validaDirInst() {
		char[] proibidos = {'\\', ' ', '/'};
		String s = txtDirInst.getText();

		for(int i = 0; i < s.length(); i++)
			for(int j = 0; j < proibidos.length; j++)
				if(s.charAt(i) == proibidos[j]) 
					return false;
		
		return true;
	}
	
	
	/**
	 * Rebuilds the list from scratch rather than patching it, then refreshes the combo so both
	 * stay in step after every add or remove.
	 */
	private void atualizaListaArquivos() {
		lmArquivos.removeAllElements();
		for(int i = 0; i < aplicacao.getTotalArquivos(); i++)
			lmArquivos.addElement(aplicacao.getArquivo(i));
		
		atualizaComboBoxExecutavel();
	}
	
	/**
	 * Each combo item is the file's path after its last platform separator. With a backslash
	 * separator, "C:\apps\jogo.exe" becomes "jogo.exe".
	 */
	private void atualizaComboBoxExecutavel() {
		cbExecutavel.removeAllItems();
		for(int i = 0; i < aplicacao.getTotalArquivos(); i++)
			cbExecutavel.addItem(aplicacao.getArquivo(i).substring(aplicacao.getArquivo(i).lastIndexOf(File.separatorChar) + 1));
		
		// With no executable chosen yet, the method stops here and leaves the combo's default
		// selection, which is the first item added.
		if(aplicacao.getExecutavel().compareTo("") == 0) return;
		
		boolean achou = false;
		
		for(int i = 0; i < cbExecutavel.getItemCount(); i++) {
			String s = (String)cbExecutavel.getItemAt(i);
			// Names are matched ignoring case, so a stored "JOGO.EXE" selects "jogo.exe".
			if(aplicacao.getExecutavel().compareToIgnoreCase(s) == 0) {
				cbExecutavel.setSelectedIndex(i);
				achou = true;
				break;
			}
		}
		
		// If the stored executable no longer matches any file, it falls back to the currently
		// selected item, the first name. If there are no files at all, it is cleared to the empty
		// string.
		if(!achou) {
			if(aplicacao.getTotalArquivos() == 0) { 
				aplicacao.setExecutavel("");
				return;
			} else
				aplicacao.setExecutavel((String)cbExecutavel.getSelectedItem());
		}
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == btnFechar) {
			// Only editing is guarded here. Inclusion closes without checks, so the caller must
			// rely on incluir to tell a cancelled new entry apart.
			if(aplicacao.getTotalArquivos() == 0 && !incluir) {
				JOptionPane.showMessageDialog(this, "Você dele ter pelo menos um arquivo adicionado na lista!", "Atenção", JOptionPane.WARNING_MESSAGE);
				return;
			} else if(aplicacao.getTotalArquivos() > 31 && !incluir) {
				JOptionPane.showMessageDialog(this, "O número máximo de arquivos na lista é 31!\nA lista possui " + aplicacao.getTotalArquivos() + " arquivos.", "Atenção", JOptionPane.WARNING_MESSAGE);
				return;
			}
				
			setVisible(false);
		}

		if(e.getSource() == btnOk) {
			// The checks run in a fixed order and stop at the first failure, moving focus to the
			// field at fault. Nothing is written to aplicacao until all of them pass.
			if(txtTitulo.getText().trim().length() == 0) {
				JOptionPane.showMessageDialog(this, "Você deve informar o título da aplicação!", "Atenção", JOptionPane.WARNING_MESSAGE);
				txtTitulo.requestFocus();
				return;
			}
			
			if(txtAutor.getText().trim().length() == 0) {
				JOptionPane.showMessageDialog(this, "Você deve informar o autor da aplicação!", "Atenção", JOptionPane.WARNING_MESSAGE);
				txtAutor.requestFocus();
				return;
			}
			
			if(txtDescricao.getText().trim().length() == 0) {
				JOptionPane.showMessageDialog(this, "Você deve informar a descrição da aplicação!", "Atenção", JOptionPane.WARNING_MESSAGE);
				txtDescricao.requestFocus();
				return;
			}
			
			// The file count must be from 1 to 31. A 32nd file is refused here, not when it is
			// added.
			if(aplicacao.getTotalArquivos() == 0) {
				JOptionPane.showMessageDialog(this, "Você deve ter pelo menos um arquivo adicionado na lista!", "Atenção", JOptionPane.WARNING_MESSAGE);
				return;
			} else if(aplicacao.getTotalArquivos() > 31) {
				JOptionPane.showMessageDialog(this, "O número máximo de arquivos na lista é 31!\nA lista possui " + aplicacao.getTotalArquivos() + " arquivos.", "Atenção", JOptionPane.WARNING_MESSAGE);
				return;
			}

			if(txtDirInst.getText().trim().length() == 0) {
				JOptionPane.showMessageDialog(this, "Você deve informar o diretório da aplicação!", "Atenção", JOptionPane.WARNING_MESSAGE);
				txtDirInst.requestFocus();
				return;
			}
			
			if(!validaDirInst()) {
				JOptionPane.showMessageDialog(this, "O diretório da aplicação contém caracteres inválidos: '\\', ' ' ou '/'!", "Atenção", JOptionPane.WARNING_MESSAGE);
				txtDirInst.requestFocus();
				return;		// Não continua caso tenha algum caractere inválido
			}

			aplicacao.setTitulo(txtTitulo.getText());
			aplicacao.setAutor(txtAutor.getText());
			aplicacao.setDescricao(txtDescricao.getText());
			// The folder name is stored upper-cased, so "meujogo" becomes "MEUJOGO". The other
			// text fields are stored exactly as typed.
			aplicacao.setDiretorio(txtDirInst.getText().toUpperCase());
			aplicacao.setExecutavel((String)cbExecutavel.getSelectedItem());
			
			setVisible(false);
		}
		
		if(e.getSource() == btnArqAdiciona) {
			try {
				// The chooser opens in the working directory. getCanonicalPath may throw
				// IOException, which is one reason the block is wrapped in try.
				JFileChooser fc = new JFileChooser(new File(new File(".").getCanonicalPath()));
				fc.setDialogTitle("Adicionar arquivo...");
				
				// Cancel and error leave the list unchanged.
				if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
					aplicacao.adicionaArquivo(fc.getSelectedFile().getAbsolutePath());
					atualizaListaArquivos();
				}
			} catch(Exception ex) { 
				System.err.println(ex); 
			}
		}
		
		if(e.getSource() == btnArqRemove) {
			// An empty list and a missing selection are checked separately so each gets its own
			// message.
			if(lmArquivos.size() == 0) {
				JOptionPane.showMessageDialog(this, "Não existem arquivos para serem excluídos!", "Atenção", JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			String arquivo = (String)lstArquivos.getSelectedValue();
			if(arquivo == null) {
				JOptionPane.showMessageDialog(this, "Selecione um arquivo da lista primeiro!", "Atenção", JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			Object[] opcoes = {"Sim", "Não"};
			// Option 0 is "Sim". "Não" is the default button, and closing the prompt returns -1,
			// so both count as no.
			if(JOptionPane.showOptionDialog(this, "Confirma exclusão do arquivo selecionado?", "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[1]) == 0) {
				// Uses the list's selected index directly, which is correct because lstArquivos
				// mirrors aplicacao's order.
				aplicacao.removeArquivo(lstArquivos.getSelectedIndex());
				atualizaListaArquivos();
			}
		}
		
		if(e.getSource() == btnArqLimpa) {
			Object[] opcoes = {"Sim", "Não"};
			if(JOptionPane.showOptionDialog(this, "Confirma exclusão de TODOS os arquivos da lista?", "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[1]) == 0) {
				// Removal counts down from the last index, so each index passed stays below the
				// current total while the list shrinks.
				for(int i = aplicacao.getTotalArquivos()-1; i >= 0; i--) 
					aplicacao.removeArquivo(i);
				// Refreshing an empty list also resets the stored executable to the empty string
				// through atualizaComboBoxExecutavel.
				atualizaListaArquivos();
			}
		}
		
		if(e.getSource() == btnArqAdPasta) {
			try {
		         JFileChooser fc = new JFileChooser(new File(new File(".").getCanonicalPath()));
		         fc.setDialogTitle("Adicionar diretorio...");
		         fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		         if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
		            File diretorio = new File(fc.getSelectedFile().getAbsolutePath());
		            
		            // Keeps only plain files, so subfolders of the chosen folder are skipped, not
		            // walked.
		            FileFilter filtro = new FileFilter() {
		            	public boolean accept(File file) {
		            		return file.isFile();
		            	}
		            };
		            
		            // listFiles gives no fixed order, so the order in which the files are added
		            // may vary between systems.
		            File[] arquivos = diretorio.listFiles(filtro);
		            for(int i = 0; i < arquivos.length; i++)
		            	aplicacao.adicionaArquivo(arquivos[i].getAbsoluteFile().toString());
		            
		            atualizaListaArquivos();
		         }
		      } catch (Exception ex) {
		         // Any failure while choosing or reading the folder is only printed to standard
		         // error, and files added before the failure stay in the list.
		         System.err.println(ex);
		      }
		}
	}
}
